/*
 * Serializable class with no fields or methods of its own, created only through the default
 * constructor.
 */
package org.britenor.cp.domain;

import java.io.Serializable;

public class ContractAttachment implements Serializable {
}
