// Stand-in for Minecraft's item (class_1792) and its settings (class_1792.class_1793).
package net.minecraft;

public class class_1792 {

    public final int maxDamage;

    public class_1792(class_1793 settings) {
        maxDamage = settings.maxDamage;
    }

    public static class class_1793 {

        private int maxCount = 64;
        private int maxDamage;

        /** Sets the max stack size. */
        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /** Sets the max damage, the item's durability. */
        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }
    }
}
