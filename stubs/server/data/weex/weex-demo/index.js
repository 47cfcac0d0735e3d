{
  "type": "div",
  "children": [
    {"type": "text", "attr": {"value": "Weex 示例页"}},
    {"type": "ydQr", "attr": {"code": "EMP-10001", "codeType": "qr", "width": "200px", "height": "200px"}},
    {"type": "text", "attr": {"value": "点我问好"}, "onclick": {"module": "ydCommon", "method": "toast", "args": ["你好，Weex"]}},
    {"type": "text", "attr": {"value": "设置标题"}, "onclick": {"module": "navigator", "method": "setNavBarTitle", "args": ["{\"title\":\"示例\"}"]}},
    {"type": "image", "attr": {"borderRadius": "8px"}}
  ]
}
