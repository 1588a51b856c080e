// Stand-in for the Facebook SDK's CallbackManager (a sign-in service that can't be had here): the stand-in's sign-in answers its callbacks itself, so no activity result is its.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
