/*
 * Kotlin helpers for building a ViewModelProvider.Factory: viewModelFactory runs a block on a
 * fresh InitializerViewModelFactoryBuilder, and each initializer call inside that block registers
 * one creation lambda, keyed by the ViewModel class the lambda returns.
 */
package app.viewmodel.dsl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder as FactoryBuilder

/**
 * The block only registers initializers; build runs once, after the whole block has finished.
 */
fun viewModelFactory(builder: FactoryBuilder.() -> Unit): ViewModelProvider.Factory =
    FactoryBuilder().apply(builder).build()

/**
 * The reified VM supplies the class key, so each lambda is registered under the ViewModel type it
 * returns.
 */
inline fun <reified VM : ViewModel> FactoryBuilder.initializer(
    noinline initializer: CreationExtras.() -> VM
) {
    addInitializer(VM::class, initializer)
}
