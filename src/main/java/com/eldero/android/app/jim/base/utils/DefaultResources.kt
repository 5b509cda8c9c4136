/*
 * Getter functions return the default placeholder image resources, and String extension properties
 * read file and folder names from message content through getFileName and getFolderName.
 */
package com.eldero.android.app.jim.base.utils

/**
 * 默认图片资源（加载失败或占位时使用）
 */
fun getDefaultImageRes() = defaultImageRes

fun getDefaultAvatarRes() = defaultAvatarRes

fun getDefaultOvalLogoRes() = defaultOvalLogoRes

fun getDefaultFileLogoRes() = defaultFileLogoRes

fun getDefaultOrganizationLogoRes() = defaultOrganizationLogoRes

/** 文件消息内容中的文件名 */
val String.fileName: String get() = getFileName()

/** 文件夹消息内容中的文件夹名 */
val String.folderName: String get() = getFolderName()
