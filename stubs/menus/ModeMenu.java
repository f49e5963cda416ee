// Stand-in for appcompat's menu builder, handed to the action mode's callbacks.
package menus;

public class ModeMenu {
}
