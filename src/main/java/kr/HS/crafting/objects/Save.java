/*
 * Declares one method for writing an object's state out.
 */
package kr.HS.crafting.objects;

public interface Save {
    void save();
}
