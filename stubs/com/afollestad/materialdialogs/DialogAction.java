// Stand-in for the obfuscated material-dialogs DialogAction: names a MaterialDialog button.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEGATIVE
}
