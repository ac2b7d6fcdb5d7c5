/*
 * Serves canned responses in place of network calls. Request names map to response text, which is
 * loaded from an XML config or added directly. simulate starts a SimulatorThread that waits
 * delayMillis and then calls deliver. deliver builds the response through ProtocolManager, parses
 * it and reports it to the request's delegate according to ret. The delegate callbacks therefore
 * run on the simulator thread, not on the thread that called simulate.
 */
package com.tencent.ibg.commonlogic.protocol;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.error.DetailedLogicError;
import com.tencent.ibg.commonlogic.exception.ProtocolException;
import com.tencent.ibg.foundation.config.XmlConfigReader;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 *	模拟协议返回
 *
 */
public class ProtocolSimulator {

  protected static ProtocolSimulator instance = null;

  protected Map<String, String> responses = new HashMap<String, String>();

  protected RequestIdGenerator idGenerator = new RequestIdGenerator();

  protected String configPath = "config/protocol/ProtocolSimulator.xml";

  /**
   * Each simulated reply waits this many milliseconds; 3000 makes it arrive three seconds after
   * simulate.
   */
  protected int delayMillis = 3000;

  public static ProtocolSimulator getInstance() {
    if (instance == null) {
      instance = new ProtocolSimulator();
    }
    return instance;
  }

  /**
   * Each response element adds its name attribute mapped to the trimmed text of its first child,
   * or to an empty string when it has no children. A later element with the same name replaces an
   * earlier one. The method does nothing if the document fails to load.
   */
  protected void loadSimulation(String configPath) {
    Document doc = XmlConfigReader.loadDocument(configPath);

    if (doc != null) {
      NodeList nodeList = doc.getElementsByTagName("response");
      int length = nodeList.getLength();
      for (int i = 0; i < length; ++i) {
        Element element = (Element) nodeList.item(i);
        String name = element.getAttribute("name");
        String data = element.getFirstChild() == null ? "" : element.getFirstChild().getNodeValue().trim();
        addResponse(name, data);
        Logger.debug("ProtocolSimulator", "Load simulate protocol response:name=" + name + ", data=" + data);
      }

    }
  }

  public void loadConfig(String configPath) {
    loadSimulation(configPath);
  }

  public void addResponse(String name, String data) {
    responses.put(name, data);
  }

  public void setDelay(int millis) {
    delayMillis = millis;
  }

  public String getResponse(String name) {
    return responses.get(name);
  }

  /**
   * Returns false without starting a thread when the response for the request name is missing or
   * empty, so the caller learns that no simulation took place.
   */
  public boolean simulate(BaseRequest request) {
    String data = getResponse(request.getmRequestName());
    boolean result = false;
    if (!StringUtil.isEmpty(data)) {
      SimulatorThread t = new SimulatorThread(this, request, data);
      t.start();
      result = true;
    }
    return result;
  }

  /**
   * The text is encoded with the platform default charset before being wrapped. A
   * ProtocolException from parse becomes error code 3. ret 0 goes to onSuccess and any other value
   * to onFailure. A request without a delegate is parsed but not reported.
   */
  protected void deliver(BaseRequest request, String data) {
    Logger.debug("ProtocolSimulator", "Simulate response:name=" + request.getmRequestName() + ", data=" + data);
    ProtocolResponse response = ProtocolManager.getInstance().buildResponse(request,
        ByteBuffer.wrap(data.getBytes()));
    response.setmRequest(request);
    try {
      response.parse();
    } catch (ProtocolException exp) {
      response.setmError(new DetailedLogicError(3,
          "protocol response parse exception"));
      Logger.error("ProtocolSimulator", "ProtocolException", exp);
    }
    if (request.getmDelegate() == null) {
      return;
    }
    if (response.getmRet() == 0) {
      request.getmDelegate().onSuccess(response);
    } else {
      request.getmDelegate().onFailure(response);
    }
  }

}
