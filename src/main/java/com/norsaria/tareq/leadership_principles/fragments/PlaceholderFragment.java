package com.norsaria.tareq.leadership_principles.fragments;

/**
 * A placeholder fragment.
 */
public class PlaceholderFragment extends ResultFragment {
}
