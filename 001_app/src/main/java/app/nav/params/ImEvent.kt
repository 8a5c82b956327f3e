package app.nav.params

/**
 * A payment's result, as the screens that started the payment hear of it: its status and the
 * order it belongs to.
 */
class ImEvent(val status: Status, val orderId: String?) {
    // The payment screens name the order id orderNo too.
    val orderNo: String? get() = orderId
    // The real-name screen names the status resultType.
    val resultType: Status get() = status

    enum class Status { SUCCESS, CANCEL, FAIL }

    // The callers name the status type under these names too.
    object ResultType {
        val SUCCESS = Status.SUCCESS
        val CANCEL = Status.CANCEL
        val FAIL = Status.FAIL
    }

    object PaymentStatus {
        val SUCCESS = Status.SUCCESS
        val CANCEL = Status.CANCEL
        val FAIL = Status.FAIL
    }

    object EventType {
        val SUCCESS = Status.SUCCESS
    }

    object Type {
        val SUCCESS = Status.SUCCESS
    }
}
