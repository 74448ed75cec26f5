package com.telnetra.contes;

/**
 * The stories: each cover in images_free or images shares its index with its audio address in
 * urls_free or urls.
 */
public class Data {

    static final String BASE_URL = "http://audio.example.com/contes/";

    int[] images_free = {R.drawable.conte_1, R.drawable.conte_2, R.drawable.conte_3, R.drawable.conte_4};
    String[] urls_free = {BASE_URL + "conte_1.mp3", BASE_URL + "conte_2.mp3", BASE_URL + "conte_3.mp3",
            BASE_URL + "conte_4.mp3"};

    int[] images = {R.drawable.vip_1, R.drawable.vip_2, R.drawable.vip_3, R.drawable.vip_4};
    String[] urls = {BASE_URL + "vip_1.mp3", BASE_URL + "vip_2.mp3", BASE_URL + "vip_3.mp3",
            BASE_URL + "vip_4.mp3"};
}
