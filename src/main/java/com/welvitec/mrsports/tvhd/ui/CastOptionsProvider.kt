/*
 * Builds a nested options object from the inside out each time b is called. First a g instance is
 * built from fixed constants and named keys. An a instance then wraps it together with a receiver
 * class name. Finally a c instance combines that, a new g instance and a literal id string. The
 * class keeps no state, so every call returns new objects built from the same values.
 */
package com.welvitec.mrsports.tvhd.ui

import android.content.Context

import o.h.b.c.d.g
import o.h.b.c.d.s.c
import o.h.b.c.d.s.e
import o.h.b.c.d.s.k_2
import o.h.b.c.d.s.l.a

class CastOptionsProvider : e {
    override fun b(context: Context?): c {
        val buttonActions = ArrayList<String>()
        val launchOptions = g()
        // The arguments are positional, so their order decides which slot each key fills. Every
        // named key goes through the same g.a.a call, and the list ends with null.
        val options = o.h.b.c.d.s.l.g(
            o.h.b.c.d.s.l.g.G, o.h.b.c.d.s.l.g.H, 10000L, null,
            o.h.b.c.d.s.l.g.a.a("smallIconDrawableResId"), o.h.b.c.d.s.l.g.a.a("stopLiveStreamDrawableResId"),
            o.h.b.c.d.s.l.g.a.a("pauseDrawableResId"), o.h.b.c.d.s.l.g.a.a("playDrawableResId"),
            o.h.b.c.d.s.l.g.a.a("skipNextDrawableResId"), o.h.b.c.d.s.l.g.a.a("skipPrevDrawableResId"),
            o.h.b.c.d.s.l.g.a.a("forwardDrawableResId"), o.h.b.c.d.s.l.g.a.a("forward10DrawableResId"),
            o.h.b.c.d.s.l.g.a.a("forward30DrawableResId"), o.h.b.c.d.s.l.g.a.a("rewindDrawableResId"),
            o.h.b.c.d.s.l.g.a.a("rewind10DrawableResId"), o.h.b.c.d.s.l.g.a.a("rewind30DrawableResId"),
            o.h.b.c.d.s.l.g.a.a("disconnectDrawableResId"), o.h.b.c.d.s.l.g.a.a("notificationImageSizeDimenResId"),
            o.h.b.c.d.s.l.g.a.a("castingToDeviceStringResId"), o.h.b.c.d.s.l.g.a.a("stopLiveStreamStringResId"),
            o.h.b.c.d.s.l.g.a.a("pauseStringResId"), o.h.b.c.d.s.l.g.a.a("playStringResId"),
            o.h.b.c.d.s.l.g.a.a("skipNextStringResId"), o.h.b.c.d.s.l.g.a.a("skipPrevStringResId"),
            o.h.b.c.d.s.l.g.a.a("forwardStringResId"), o.h.b.c.d.s.l.g.a.a("forward10StringResId"),
            o.h.b.c.d.s.l.g.a.a("forward30StringResId"), o.h.b.c.d.s.l.g.a.a("rewindStringResId"),
            o.h.b.c.d.s.l.g.a.a("rewind10StringResId"), o.h.b.c.d.s.l.g.a.a("rewind30StringResId"),
            o.h.b.c.d.s.l.g.a.a("disconnectStringResId"), null
        )

        val mediaOptions = a(
            "com.google.android.gms.cast.framework.media.MediaIntentReceiver",
            null,
            null,
            options,
            false,
            true
        )
        // The id is passed as the literal text shown, not read from resources. 0.05000000074505806
        // is the float 0.05 widened to double.
        return c(
            "CAST_RECEIVER_APP_ID",
            buttonActions,
            false,
            launchOptions,
            true,
            mediaOptions,
            true,
            0.05000000074505806,
            false
        )
    }


    /**
     * Returns null rather than an empty list, so no k_2 entries are given.
     */
    override fun a(context: Context?): List<k_2>? {
        return null
    }
}
