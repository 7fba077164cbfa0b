package com.garlero.customtemplates;

public final class R {
    private R() {
    }
}
