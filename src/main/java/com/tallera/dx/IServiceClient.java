package com.tallera.dx;

import javax.servlet.http.HttpServletRequest;

/**
 * Client for one WebService, chosen by WSDL URL, target namespace and service name. Call
 * parameters keep their order and can be reached by name or by index.
 */
public interface IServiceClient {
	/**
	 * 设置所要访问的WebService服务提供者(Provider)提供的WSDL文件的URL地址
	 * @param WsdlUrl
	 */
	public void setWsdlUrl(String WsdlUrl);
	/**
	 * 获取所要访问的WebService服务提供者提供的WSDL的URL地址
	 * @return
	 */
	public String getWsdlUrl();
	/**
	 * 设置WebService服务的命名空间
	 * 该命名空间与WebService的服务名共同指定了所要访问的WebService服务
	 * @param targetNamespace
	 */
	public void setTargetNamespace(String targetNamespace);
	/**
	 * 获取WebService所使用的命名空间
	 * 具体描述参照方法 setTargetNamespace
	 */

	public String getTargetNamespace();

	/**
	 * 设置所要访问的WebService服务名
	 * @param ServiceName
	 */
	public void setServiceName(String ServiceName);
	/**
  	 * 获取所要访问的WebService的服务名
  	 */
  	public String getServiceName();
	/**
	* 添加服务的调用参数
	* @param paraName   String 参数名称
	* @param paraType   String 参数类型
	* @return void  
	*/
    void addParameter(String paraName,String paraType);
    
	/**
	* 添加服务的调用参数
	* @param nIndex     int 参数顺序
	* @param paraName   String 参数名称
	* @param paraType   String 参数类型
	* @return void  
	*/
    void addParameter(int nIndex,String paraName,String paraType);


	/**
	* 设置参数值
	* @param paraName   String 参数名称
	* @param paraValue  String 参数值
	* @return void  
	*/
    void setParameter(String paraName, String paraValue);
    
    /**
    * 设置服务的调用参数
    * @param nIndex     int 参数序号
	* @param paraValue  String 参数值
    * @return void 
    */
    void setParameter(int nIndex, String paraValue);

     
    /**
     * 删除参数
     * @param paraName  String 要删除的参数名称
     * @return void
     */
    public void delParameter(String paraName);


    /**
     * 删除参数
     * @param nIndex int 要删除的参数序号
     * @return void
     */
    public void delParameter(int nIndex);


    /**
     * 删除所有参数
     * @return void
     */
    void delAllParameter();

	/**
	* 获取参数名称
	* @param nIndex     int 参数序号
	* @return String  
	*/
	String getParaName(int nIndex);

	
	/**
	* 获取参数索引
	* @param paraName   String 参数名称
	* @return int  
	*/
	int getParaIndex(String paraName);
	
	/**
	* 获取参数值
	* @param nIndex   int 参数序号
	* @return String  
	*/
	String getParaValue(int nIndex);
	
	
	/**
	* 获取参数值
	* @param paraName   String 参数名称
	* @return String  
	*/
	String getParaValue(String paraName);
	
    /**
    * 返回参数的数量
    * @return int
    */
    public int getParaCount();

     
  	/**
  	 * 获取服务返回的resultcode值
  	 * @return String
  	*/
  	String getResultCode();
  	/**
  	 * 获取服务返回的result值
  	 * @return String
  	*/
  	String getResultValue();
  	/**
  	 * 获取服务错误信息
  	 * @return String
  	*/
  	String getErrorMessage();


	/**
	 * 获取服务返回的processing
	 * @return long
	*/
	long getProcessing();
     

   /**
    * 解析WSDL文件，获取WSDL文件中定义的服务名和参数
    */
   void ParserWsdlParameter();
   /**
    * 获取WSDL文件中定义的服务
    * @param index
    * @return ServiceWsdl
    */
   ServiceWsdl getService(int index);
   
   /**
    * 获取WSDL文件中定义的服务
    * @param serviceName
    * @return ServiceWsdl
    */
   ServiceWsdl getService(String serviceName);

	/**
	 * 获取WSDL文件中定义的服务的数量
	 * @return int
	 */
	public int getServiceCount();   
	
	
	
	/**
	 * Gives the client the current servlet request. What it reads from the request is left to the
	 * implementing class.
	 */
	void setRequest(HttpServletRequest request);
	
	/**
	 * Reports the outcome of the login as a boolean. The credentials can also be set on their own
	 * through setUserName and setPassword.
	 */
	boolean login(String userName, String password);


	 void setUserName(String userName);


	 void setPassword(String password);


	String getUserName();
	String getPassword();

	String getXming();
	String getUserID();


	 String getOrganName();

	 String getOrganCode();

	 String getOnly();

	 String getApid();

	/**
	 * Paired with UrlDecode. The encoding used is defined by the implementing class.
	 */
	String UrlEncode(String value);
	String UrlDecode(String value);


	/**
     * 执行一个WebService服务
     * @return String
    */
    String ExecService(String outType);

    /**
	 * 上传文件
	 */
	 String uploadFile(String sApp, String sFilename, String sStartOffset, String sAttachData);

	/**
	 * 下载文件
	 */
	 String downloadFile(String sApid, String sAttachId,String sStartOffset,String sLength);


}
