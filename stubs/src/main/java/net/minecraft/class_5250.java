/* Stand-in for Minecraft 1.21.11's MutableText: a literal, or a translation key with arguments. */
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String content;
    private final Object[] args;

    class_5250(String content, Object[] args) {
        this.content = content;
        this.args = args;
    }

    @Override
    public String getString() {
        if (args == null) return content;
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
        }
        return class_1074.method_4662(content, resolved);
    }

    /**
     * Gives the plain resolved string, whereas Minecraft's text describes its content, siblings
     * and style.
     */
    @Override
    public String toString() {
        return getString();
    }
}
