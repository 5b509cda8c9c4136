/*
 * Stand-in for vivo's push SDK, which no public registry serves: the answer to turning push on or
 * off (state 0 is success). Written from the app's callers only.
 */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
