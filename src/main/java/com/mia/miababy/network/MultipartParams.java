package com.mia.miababy.network;

import java.io.File;
import java.util.Map;

/**
 * 由 ApacheHttpStack 以 multipart 形式发送的文件和文字参数
 */
interface MultipartParams {

    Map<String, File> getFiles();

    Map<String, String> getStringParams();
}
