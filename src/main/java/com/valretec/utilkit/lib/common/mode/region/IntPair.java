/*
 * Mutable holder for two ints; the no-argument constructor leaves both at 0, and the fields are
 * package-visible, so classes in this package can bypass the setters.
 */
package com.valretec.utilkit.lib.common.mode.region;

public class IntPair {
    int       first;
    int       second;
    
    public IntPair() {
    }
    
    public IntPair(int first, int second) {
        super();
        this.first = first;
        this.second = second;
    }
    
    public int getFirst() {
        return first;
    }
    
    public void setFirst(int first) {
        this.first = first;
    }
    
    public int getSecond() {
        return second;
    }
    
    public void setSecond(int second) {
        this.second = second;
    }
    
}
