/*
 * A holder for the response to a document-preview upload. code, uuid and desc have getters only,
 * and toString prints all three, quoted, for logging.
 */
package com.velviro.docapprove.bean;

/**
 * I Doc View 文档预览服务上传文档的返回结果
 */
public class IDocViewBean {
    //1 成功
    private String code;
    //文档uuid
    private String uuid;
    //错误描述
    private String desc;

    public String getCode() {
        return code;
    }

    public String getUuid() {
        return uuid;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "IDocViewBean{code='" + code + "', uuid='" + uuid + "', desc='" + desc + "'}";
    }
}
