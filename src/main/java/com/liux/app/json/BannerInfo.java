package com.liux.app.json;

/** One entry of the start-up banner list. */
public class BannerInfo {
}
