package com.jalrivik.tv;

import android.app.Application;

import unnamed.IptvRepository;

/** The Application: holds the one repository every screen shares. */
public final class UltraApp extends Application {
    public IptvRepository appState;

    @Override
    public void onCreate() {
        super.onCreate();
        unnamed.ToastHelper.context = this;
        appState = new IptvRepository(this);
    }
}
