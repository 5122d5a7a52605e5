/*
 * Mutable record of one sampled pen point: two integer board coordinates, a pressure, relativeT
 * and four more float values (sx, sy, tx, ty), each readable and writable through public fields or
 * through getters and setters.
 */
package com.jalnono.zxybbaselib.ble.entity;

public class HWPoint {
    public int boardX;

    public int boardY;

    public float pressure;

    public float relativeT;

    public float sx;

    public float sy;

    public float tx;

    public float ty;

    /**
     * Argument order differs from field order: sx and sy come third and fourth, before pressure
     * and relativeT, with tx and ty last; because all six are floats, a swapped argument still
     * compiles, so check call sites against this order.
     */
    public HWPoint(int boardX, int boardY, float sx, float sy, float pressure, float relativeT, float tx, float ty) {
        this.boardX = boardX;
        this.boardY = boardY;
        this.sx = sx;
        this.sy = sy;
        this.pressure = pressure;
        this.relativeT = relativeT;
        this.tx = tx;
        this.ty = ty;
    }

    public int getBoardX() {
        return this.boardX;
    }

    public int getBoardY() {
        return this.boardY;
    }

    public float getPressure() {
        return this.pressure;
    }

    public float getRelativeT() {
        return this.relativeT;
    }

    public float getSx() {
        return this.sx;
    }

    public float getSy() {
        return this.sy;
    }

    public float getTx() {
        return this.tx;
    }

    public float getTy() {
        return this.ty;
    }

    public void setBoardX(int boardX) {
        this.boardX = boardX;
    }

    public void setBoardY(int boardY) {
        this.boardY = boardY;
    }

    public void setPressure(float pressure) {
        this.pressure = pressure;
    }

    public void setRelativeT(float relativeT) {
        this.relativeT = relativeT;
    }

    public void setSx(float sx) {
        this.sx = sx;
    }

    public void setSy(float sy) {
        this.sy = sy;
    }

    public void setTx(float tx) {
        this.tx = tx;
    }

    public void setTy(float ty) {
        this.ty = ty;
    }
}
