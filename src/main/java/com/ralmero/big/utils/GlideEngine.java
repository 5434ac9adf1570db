package com.ralmero.big.utils;

import com.huantansheng.easyphotos.engine.ImageEngine;

/** The photo picker's image engine; the system picker loads its own images, so it needs no members. */
public class GlideEngine implements ImageEngine {
}
