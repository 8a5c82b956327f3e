/*
 * Holds a UserRepository for screens to reach and declares no behaviour of its own.
 */
package app.dialog2

import androidx.lifecycle.ViewModel

import app.data.repository.UserRepository

class RepositoryViewModel(
    val repository: UserRepository
) :ViewModel()
