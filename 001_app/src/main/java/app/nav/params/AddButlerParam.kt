/*
 * Holds one AddButlerUseCase.AddButlerSource value in a read-only property.
 */
package app.nav.params

import app.butler2.AddButlerUseCase

class AddButlerParam(val addButler: AddButlerUseCase.AddButlerSource)
