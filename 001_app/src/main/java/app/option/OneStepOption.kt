/*
 * Pairs an integer id with display text. Equality and hashing use both fields, so two options with
 * the same id but different text are not equal.
 */
package app.option

class OneStepOption(val id: Int, val text: String) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OneStepOption) return false

    if (id != other.id) return false
    if (text != other.text) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id
    result = 31 * result + text.hashCode()
    return result
  }

  override fun toString(): String {
    return "OneStepOption(id=$id, text=$text)"
  }
}
