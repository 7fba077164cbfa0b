package com.garlero.rolly.openai;

public final class R {
    private R() {}
}
