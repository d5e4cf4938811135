/*
 * Kinds of settings menu the camera screen can open.
 */
package com.dalroza.rocker.library;

public enum MenuType { WHITE_BALANCE, FLASH, RESOLUTION, FX, FOCUS, BEEP, SCENE, EV, GRID };
