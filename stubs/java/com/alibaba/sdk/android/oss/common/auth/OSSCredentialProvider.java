// Stand-in for the Aliyun OSS Android SDK's OSSCredentialProvider, which no registry serves: what
// OSSClient signs its requests with.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
