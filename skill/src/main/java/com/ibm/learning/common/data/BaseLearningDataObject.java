package com.ibm.learning.common.data;

import java.io.Serializable;

/**
 * Base of every data object of the learning system. It holds no fields of its own.
 */
public abstract class BaseLearningDataObject
    implements Serializable
{
}
