package jalvenix

/**
 * The video dialog's arguments under the name its screen and its caller use.
 */
typealias JalveNixDialogArgs = JalveNixDialogActivityArgs
