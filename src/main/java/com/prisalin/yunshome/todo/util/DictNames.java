/*
 * Looks up the DICTNAME of the first entry whose DICTID equals dictId, returning an empty string
 * when the list is empty or nothing matches.
 */
package com.prisalin.yunshome.todo.util;

import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;

import java.util.List;

/**
 * 字典中名字关系
 */
public class DictNames {
    /**
     * 根据类型取得对应的名称值
     */
    public static String findDictName(List<TypeGroupDesc.Desc> descList, String dictId) {
        String name = "";
        if (!CollectionUtils.isEmpty(descList)) {

            for (TypeGroupDesc.Desc desc : descList) {
                // The entry's ID is the receiver of equals, so a null dictId simply finds no
                // match.
                if (desc.getDICTID().equals(dictId)) {
                    name = desc.getDICTNAME();
                    break;
                }
            }

        }
        return name;
    }


}
