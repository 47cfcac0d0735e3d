/*
 * Weex component that draws a bar code or QR code as the background of an ImageView. initData
 * parses the code, codeType, width and height attributes into fields. setView renders those fields
 * through CodeEncoder when the view is created, when attributes are updated and when the code
 * property is set. Only the codeType values "bar" and "qr" produce an image; any other value
 * leaves the view unchanged.
 */
package com.prisalin.ydweex.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXAttr;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.prisalin.ydweex.util.CodeEncoder;

import java.util.Map;

public class YdQrComponent extends WXComponent<ImageView> {

    /**
     * Keys looked up in the component's attribute map by initData.
     */
    private String keyCode="code";
    private String keyCodeType="codeType";
    private String keyWidth="width";
    private String keyHeight="height";

    /**
     * The last parsed values. They persist across updates, so an update that omits a key keeps the
     * previous value; width and height stay 0 until parsed.
     */
    String code=null;
    String codeType=null;
    int width=0;
    int height=0;


    /**
     * Create a component .
     *
     * @param instance             the weex sdk instance
     * @param parent               the parent component , must be div or other container component ,can't be text or image
     * @param basicComponentData
     */
    public YdQrComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    protected ImageView initComponentHostView(Context context) {

        Log.i("gx--","initComponentHostView");
        WXAttr wxAttr = getAttrs();
        initData(wxAttr);
        ImageView  imageView=new ImageView(context);
        setView(getHostView());

        return  imageView;
    }


    @Override
    public void updateAttrs(Map<String, Object> attrs) {
        Log.i("gx--","updateAttrs");
        // The new attributes are parsed first so setView renders with them, then the map goes to
        // the base class.
        initData(attrs);
        ImageView imageView = this.getHostView();
        setView(imageView);
        super.updateAttrs(attrs);
    }

    @WXComponentProp(name = "code")
    public void setCodeNumber(String codenumber) {
        // Redraws from the fields that initData parsed most recently.
        ImageView imageView = this.getHostView();
        setView(imageView);
    }

    private void initData(Map<String, Object> data){
        if (data == null) {
            return;
        }
        if (data.containsKey(keyCode)) {
            code=(String) data.get(keyCode);
        }
        if (data.containsKey(keyCodeType)) {
            codeType=(String) data.get(keyCodeType);
        }

        // With no code, width and height are not parsed at all, so their earlier values remain.
        if(TextUtils.isEmpty(code)){
            return;
        }

        if (data.containsKey(keyWidth)) {
            String qrwidth=(String) data.get(keyWidth);
            try {
                // A "px" suffix is stripped before parsing, so "200px" becomes 200. A value that
                // still fails, such as "12.5px", or a missing one is caught and logged, and the
                // old value is kept.
                qrwidth=qrwidth.replace("px","");
                 width=Integer.parseInt(qrwidth);
            }catch (Exception e){
                Log.i("gx--","e:"+e.toString());
            }

        }
        if (data.containsKey(keyHeight)) {
            String qrheight=(String) data.get(keyHeight);
            try {
                qrheight=qrheight.replace("px","");
               height=Integer.parseInt(qrheight);
            }catch (Exception e){
                Log.i("gx--","e:"+e.toString());
            }

        }
        Log.i("gx--","code:"+code+"  codeType: "+codeType+" width: "+width+"  height: "+height);
    }



    private void setView(ImageView imageView){
       if(imageView==null){
           return;
       }
        Bitmap bitmap=null;
       String codeTypeBar="bar";
        String codeTypeQr="qr";

        // Calling equals on the constant means a null codeType does not throw. Null or unknown
        // types leave bitmap null, and the method returns without touching the view.
        if(codeTypeBar.equals(codeType)){
            bitmap=CodeEncoder.createBarCode(code,width,height);
        }else if(codeTypeQr.equals(codeType)){
            bitmap=CodeEncoder.createQrCode(code,width,height);
        }

        if(bitmap==null){
            return ;
        }

        // The drawable is built with the instance context's resources, so it takes that context's
        // display density.
        Drawable drawable = new BitmapDrawable(this.getInstance().getContext().getResources(), bitmap);
        imageView.setBackground(drawable);

    }

}
