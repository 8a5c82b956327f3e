/*
 * An IllegalArgumentException subtype that carries only its message string.
 */
package com.dordenix.garvelor.utilities.exceptions

class AgreementCheckException(s: String) : IllegalArgumentException(s)
