/*
 * Integer status codes for orders, invoices and refunds. The groups reuse values (NOT_PAY and
 * INVOICE_ING are both 1, NOT_SHIP and INVOICE_SUCCESS both 2), so a value only has meaning within
 * its group. ALL (-123) lies outside every group.
 */
package com.dalvadex.afterclass.helper;

public class OrderStatus {
    public static final int CANCEL = -1;
    public static final int NOT_PAY = 1;
    public static final int NOT_SHIP = 2;
    public static final int UNRECEIVED = 3;
    public static final int DONE = 4;

    public static final int INVOICE = 0;
    public static final int INVOICE_ING = 1;
    public static final int INVOICE_SUCCESS = 2;

    public static final int REFUND_ING = 21;
    public static final int REFUND_PASS = 22;
    public static final int REFUND_FAIL = 23;
    public static final int REFUND_SUCCESS = 24;

    public static final int ALL = -123;
}
