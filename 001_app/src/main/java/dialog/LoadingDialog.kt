package dialog

/** The loading dialog that runs a block while it shows (see ui.widget.ext.showLoading). */
typealias LoadingDialog = app.dialog.ActionDialogFragment
