/*
 * Empty abstract subclass of states.BaseState with no added members.
 */
package app.core;

public abstract class BaseCursorState extends states.BaseState {
}
