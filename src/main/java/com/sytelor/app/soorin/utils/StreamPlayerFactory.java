package com.sytelor.app.soorin.utils;

import android.content.Context;
import android.net.Uri;

import com.wang.avi.R;

import d.c.a.b.ba;
import d.c.a.b.l.J;
import d.c.a.b.t;
import d.c.a.b.x;
import d.c.a.b.y;

public class StreamPlayerFactory {
    public x createPlayer(Context context, String url) {
        Uri uri = Uri.parse(url);

        ba player = y.a(context, new d.c.a.b.j.f_2(), new t());

        new d.c.a.b.k.m();
        String userAgent = J.a(context, context.getString(R.string.app_name));
        d.c.a.b.k.o dataSourceFactory = new d.c.a.b.k.o(userAgent, null, 8000, 8000, true);

        player.a(new d.c.a.b.h.o.a_2(dataSourceFactory).a(uri));
        player.c(false);
        player.a(new PlayerEventListener(this));
        return player;
    }
}
