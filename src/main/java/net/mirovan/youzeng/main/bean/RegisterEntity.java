/*
 * Empty class with no fields or methods; ResponseRegisterEntity holds a list of these as its data.
 */
package net.mirovan.youzeng.main.bean;

public class RegisterEntity {
}
