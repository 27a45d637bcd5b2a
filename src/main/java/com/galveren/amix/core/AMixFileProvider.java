package com.galveren.amix.core;

import androidx.core.content.FileProvider;

import kit.base.core.meta.annotation.KeepClass;

/**
 * 分享文件提供
 */
@KeepClass
public class AMixFileProvider extends FileProvider {
}
