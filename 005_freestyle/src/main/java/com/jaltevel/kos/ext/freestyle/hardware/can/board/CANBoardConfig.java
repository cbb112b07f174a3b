/*
 * Config bean with no fields of its own; CANBoard bounds its config to it.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.board;

import com.jaltevel.kos.commons.core.service.config.ConfigBean;

public class CANBoardConfig extends ConfigBean {

}
