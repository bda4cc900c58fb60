package com.dorlavio.core.foxitpep.model;

/**
 * @description 章节size
 */
public class CapterSizeModel {
}
