/*
 * Stand-in for Matisse (com.zhihu.matisse.engine): how the picker draws thumbnails.
 */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
