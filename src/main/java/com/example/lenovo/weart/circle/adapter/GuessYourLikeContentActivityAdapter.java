package com.example.lenovo.weart.circle.adapter;

/**
 * Guess-you-like circle activities, shown like the circles: cover, name and introduction.
 */
public class GuessYourLikeContentActivityAdapter extends GuessYourLikeContentCircleAdapter {
}
