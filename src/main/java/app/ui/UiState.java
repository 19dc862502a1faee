/*
 * Holds a single package-wide static int, flag, which starts at zero.
 */
package app.ui;

class UiState {
    static int flag = 0;
}
