package event

/** Posted (sticky) when face authentication ends; from names the page that started it. */
class FinishFaceAuthEvent(val from: String)
