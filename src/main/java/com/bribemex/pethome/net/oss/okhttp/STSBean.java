/*
 * Parsed response shape: a code, plus a data object with key id, key secret, token and expiration.
 */
package com.bribemex.pethome.net.oss.okhttp;

/**
 * 阿里云 STS 临时凭证
 */
public class STSBean {
    public int code;
    public DataBean data;

    public static class DataBean {
        public String AccessKeyId;
        public String AccessKeySecret;
        public String SecurityToken;
        public String Expiration;
    }
}
