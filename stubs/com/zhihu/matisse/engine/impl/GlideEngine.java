/*
 * Stand-in for Matisse (com.zhihu.matisse.engine.impl): the Glide thumbnail engine; the stand-in
 * picker lists files by name.
 */
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
