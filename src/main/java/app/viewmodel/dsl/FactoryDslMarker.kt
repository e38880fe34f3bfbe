/*
 * Declares a DSL marker so nested builder scopes cannot implicitly reach outer receivers.
 */
package app.viewmodel.dsl

@DslMarker
annotation class FactoryDslMarker
