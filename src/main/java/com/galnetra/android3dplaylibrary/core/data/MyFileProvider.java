package com.galnetra.android3dplaylibrary.core.data;

import androidx.core.content.FileProvider;

/**
 * MyFileProvider 是一个自定义的文件内容提供者类，继承自 {@link FileProvider}，
 * 未添加额外的实现，直接使用 FileProvider 提供的默认功能。
 */
public class MyFileProvider extends FileProvider {
}
