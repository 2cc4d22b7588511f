/*
 * Adds nothing to AvatarClickListener except requiring a RegisterStepTwoFragment, so clicks run
 * the inherited onClick unchanged.
 */
package com.norsaria.tareq.leadership_principles.fragments;

/**
 * The registration form's avatar picker: the same image picker as AvatarClickListener, answered in
 * RegisterStepTwoFragment.onActivityResult under request code 232.
 */
class AddImageClickListener extends AvatarClickListener {

    AddImageClickListener(RegisterStepTwoFragment fragment) {
        super(fragment);
    }
}
