package com.sytelor.app.soorin.utils;

import d.c.a.b.O;
import d.c.a.b.Q;
import d.c.a.b.S;
import d.c.a.b.da;
import d.c.a.b.h.D;
import d.c.a.b.w;

class PlayerEventListener implements Q.b_2 {
    final StreamPlayerFactory owner;

    PlayerEventListener(StreamPlayerFactory owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        S.a(this);

    }

    @Override
    public void a(boolean b, int i) {
        S.a(this, b, i);

    }

    @Override
    public void a(int i) {
        S.b(this, i);
    }

    @Override
    public void b(boolean b) {
        S.b(this, b);

    }

    @Override
    public void a(boolean b) {
        S.a(this, b);

    }

    @Override
    public void a(O o) {
        S.a(this, o);
    }

    @Override
    public void a(da da, Object o, int i) {
        S.a(this, da, o, i);
    }

    @Override
    public void a(D d, d.c.a.b.j.n n) {
        S.a(this, d, n);
    }

    @Override
    public void a(w e) {
        e.printStackTrace();

    }

    @Override
    public void b(int i) {
        S.a(this, i);

    }
}
