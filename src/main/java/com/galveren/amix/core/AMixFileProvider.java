package com.galveren.amix.core;

import androidx.core.content.FileProvider;

import androidx.annotation.Keep;

/**
 * 分享文件提供
 */
@Keep
public class AMixFileProvider extends FileProvider {
}
